package com.altatix.mathparser;

/**
 * A function that can be called from an expression.
 */
public interface IFunction
{
    /**
     * Runs the function and returns its value.
     * @param parameters the parameters of the call.
     * @return function value.
     */
    public double run(IParameter[] parameters);

    /**
     * Returns the number of parameters required by this function, or -1 for any number.
     * @return number of parameters.
     */
    public int getNumberOfParams();
}
