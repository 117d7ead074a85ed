package com.altatix.mathparser;

/**
 * Function which computes the
 * sine of the provided parameter.
 * @see java.lang.Math#sin(double)
 */
class SinFunc extends OneParamFunc
{

    // Constructor.
	
    public SinFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// The parameter is in radians.
    	return Math.sin(parameters[0].getValue());
    }
    
}
