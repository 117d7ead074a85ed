package com.altatix.mathparser;

/**
 * Resolves the value of a name that is neither a variable nor a function of the parser.
 */
public interface IVariableResolver
{
    /**
     * Returns the value of the named variable.
     * @param parser the parser evaluating the expression.
     * @param name the name as written in the expression.
     * @return value.
     */
    public double getValue(IMathParser parser, String name);
}
