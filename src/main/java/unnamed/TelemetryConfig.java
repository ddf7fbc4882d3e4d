/*
 * Holds one request setup: name, endpoint, method, headers, body, a once-per-day success flag and
 * connect and read timeouts in milliseconds. Equality and hashing cover all eight fields.
 */
package unnamed;

import java.util.Map;

public final class TelemetryConfig {
    public final String name;
    public final String endpoint;
    public final String method;
    public final Map headers;
    public final Object body;
    public final boolean successOncePerDay;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public TelemetryConfig(String name, String endpoint, String method, Map headers, Object body, boolean successOncePerDay, int connectTimeoutMs, int readTimeoutMs) {
        // Only endpoint is checked here. equals and hashCode call name, method and headers
        // directly, so those must be non-null as well; body may be null.
        endpoint.getClass();
        this.name = name;
        this.endpoint = endpoint;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.successOncePerDay = successOncePerDay;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public final String toString() {
        // buildStrings starts the builder with the first five pieces, and the remaining labels and
        // values are appended after it.
        StringBuilder sb = CommonUtils.buildStrings("TelemetryConfig(name=", this.name, ", endpoint=", this.endpoint, ", method=");
        sb.append(this.method);
        sb.append(", headers=");
        sb.append(this.headers);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", successOncePerDay=");
        sb.append(this.successOncePerDay);
        sb.append(", connectTimeoutMs=");
        sb.append(this.connectTimeoutMs);
        sb.append(", readTimeoutMs=");
        sb.append(this.readTimeoutMs);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelemetryConfig)) {
            return false;
        }
        TelemetryConfig telemetryConfig = (TelemetryConfig) obj;
        // name, method and headers compare with their own equals, while endpoint and body go
        // through ObjectUtils.areEqual.
        if (!this.name.equals(telemetryConfig.name)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.endpoint, telemetryConfig.endpoint)) {
            return false;
        }
        if (!this.method.equals(telemetryConfig.method)) {
            return false;
        }
        if (!this.headers.equals(telemetryConfig.headers)) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.body, telemetryConfig.body)) {
            return false;
        }
        if (this.successOncePerDay != telemetryConfig.successOncePerDay) {
            return false;
        }
        if (this.connectTimeoutMs != telemetryConfig.connectTimeoutMs) {
            return false;
        }
        if (this.readTimeoutMs != telemetryConfig.readTimeoutMs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fields are folded in declaration order: name * 31, then endpoint and method through
        // combineStringHash. Headers are added and the sum multiplied by 31, and body is added (0
        // when null). The flag and connect timeout go through the combine helpers, and
        // readTimeoutMs is added last as its own value.
        int methodHash = CommonUtils.combineStringHash(this.method, CommonUtils.combineStringHash(this.endpoint, this.name.hashCode() * 31, 31), 31);
        int headersHash = this.headers.hashCode();
        Object obj = this.body;
        return Integer.hashCode(this.readTimeoutMs) + CommonUtils.combineIntHash(this.connectTimeoutMs, CommonUtils.combineBooleanHash(this.successOncePerDay, (((headersHash + methodHash) * 31) + (obj == null ? 0 : obj.hashCode())) * 31, 31), 31);
    }
}
