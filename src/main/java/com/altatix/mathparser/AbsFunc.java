package com.altatix.mathparser;

/**
 *  Function which computes the
 * absolute value of a provided parameter.
 * @see java.lang.Math#abs(double)
 */
class AbsFunc extends OneParamFunc
{

    // Constructor.
	
    public AbsFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // abs(-0.0) is 0.0.
        return Math.abs(parameters[0].getValue());
    }
    
}
