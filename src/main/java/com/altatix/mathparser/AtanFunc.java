package com.altatix.mathparser;

/**
 * Function which computes the
 * arc tangent of a provided parameter.
 * @see java.lang.Math#atan(double)
 */
class AtanFunc extends OneParamFunc
{

    // Constructor.
	
    public AtanFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // The result is in radians within (-pi/2, pi/2).
        return Math.atan(parameters[0].getValue());
    }
    
}
