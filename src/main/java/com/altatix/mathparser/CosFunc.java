package com.altatix.mathparser;

/**
 * Function which computes the
 * Cosine of a provided parameter.
 * @see java.lang.Math#cos(double)
 */
class CosFunc extends OneParamFunc
{

    // Constructor.
	
    public CosFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // The parameter is in radians, so cos(3.14159...) is about -1.
        return Math.cos(parameters[0].getValue());
    }
    
}
