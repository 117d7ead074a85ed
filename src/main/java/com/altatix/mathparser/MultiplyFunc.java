package com.altatix.mathparser;

/**
 *  Function which multiplies parameters
 * with each other.
 */
class MultiplyFunc extends TwoParamFunc
{
    public MultiplyFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Exactly two operands, as TwoParamFunc requires.
        return parameters[0].getValue() * parameters[1].getValue();
    }
}
