/*
 * Describes a method to locate by class name, method name, parameter type names and static flag,
 * together with a returnValue object. All five fields take part in equality, hashing and text.
 */
package unnamed;

import java.util.List;

public final class MethodTarget {
	public final String className;
	public final String methodName;
	public final Object returnValue;
	public final List parameterTypeNames;
	public final boolean staticMethod;

	/**
	 * returnValue is declared Boolean here but stored as Object, so this constructor can only
	 * supply a Boolean or null.
	 */
	public MethodTarget(String className, String methodName, Boolean returnValue, List parameterTypeNames, boolean staticMethod) {
		this.className = className;
		this.methodName = methodName;
		this.returnValue = returnValue;
		this.parameterTypeNames = parameterTypeNames;
		this.staticMethod = staticMethod;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MethodTarget)) {
			return false;
		}
		MethodTarget methodTarget = (MethodTarget) other;
		if (!ObjectUtils.equal(className, methodTarget.className)) {
			return false;
		}
		if (!ObjectUtils.equal(methodName, methodTarget.methodName)) {
			return false;
		}
		if (!ObjectUtils.equal(returnValue, methodTarget.returnValue)) {
			return false;
		}
		if (!ObjectUtils.equal(parameterTypeNames, methodTarget.parameterTypeNames)) {
			return false;
		}
		// staticMethod is a primitive, compared with == only after the four object fields match.
		return staticMethod == methodTarget.staticMethod;
	}

	public int hashCode() {
		// className.hashCode() is called directly, so className must be non-null for hashing,
		// whereas a null returnValue counts as 0.
		int result = className.hashCode() * 31;
		result = CommonUtils.combineStringHash(methodName, result, 31);
		result = (result + (returnValue == null ? 0 : returnValue.hashCode())) * 31;
		result = CommonUtils.combineListHash(parameterTypeNames, result, 31);
		// Boolean.hashCode gives 1231 for true and 1237 for false. It is added without a final
		// multiply by 31.
		return Boolean.hashCode(staticMethod) + result;
	}

	public String toString() {
		return CommonUtils.builderOf("MethodTarget(className=", className, ", methodName=", methodName, ", returnValue=")
				.append(returnValue).append(", parameterTypeNames=").append(parameterTypeNames)
				.append(", staticMethod=").append(staticMethod).append(")").toString();
	}
}
