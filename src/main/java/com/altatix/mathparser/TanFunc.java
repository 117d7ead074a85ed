package com.altatix.mathparser;

/**
 * Function which computes the
 * tangent of a provided parameter.
 * @see java.lang.Math#tan(double)
 */
class TanFunc extends OneParamFunc
{

    // Constructor.
	
    public TanFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // The parameter is in radians; near odd multiples of pi/2 the result grows very large
        // rather than infinite.
        return Math.tan(parameters[0].getValue());
    }
    
}
