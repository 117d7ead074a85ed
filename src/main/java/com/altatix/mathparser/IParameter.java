package com.altatix.mathparser;

/**
 * A parameter passed to a function, which yields its value when asked.
 */
public interface IParameter
{
    /**
     * Returns the value of the parameter.
     * @return value.
     */
    public double getValue();
}
