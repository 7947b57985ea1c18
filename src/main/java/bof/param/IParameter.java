/*
 * Describes a parameter by id, name, alias and type. setValue takes a display value and a
 * last-modify string, and getParamValue exposes the result.
 */
package bof.param;

import com.galtanor.expression.ParamValue;

public interface IParameter {

	String getId();

	String getName();

	String getAlias();

	void setValue(String displayValue,String lastModify);

	ParamValue getParamValue();

	ParamType getParamType();

}
