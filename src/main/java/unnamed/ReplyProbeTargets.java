package unnamed;

import java.lang.reflect.Method;

/**
 * The two host methods the reply visibility probe hooks: the decode of the reply response, which
 * starts a probe, and the decode logic of the agree response, which confirms it.
 */
public final class ReplyProbeTargets {
    public final Method replyDecodeMethod;
    public final Method agreeDecodeLogicMethod;

    public ReplyProbeTargets(Method replyDecodeMethod, Method agreeDecodeLogicMethod) {
        this.replyDecodeMethod = replyDecodeMethod;
        this.agreeDecodeLogicMethod = agreeDecodeLogicMethod;
    }

    @Override
    public String toString() {
        return "ReplyProbeTargets(replyDecodeMethod=" + replyDecodeMethod + ", agreeDecodeLogicMethod=" + agreeDecodeLogicMethod + ")";
    }
}
