package com.altatix.mathparser;

/**
 *  Function which computes
 * the floor of a provided parameter.
 * @see java.lang.Math#floor(double)
 */
class FloorFunc extends OneParamFunc
{

    // Constructor.
	
    public FloorFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Rounds toward negative infinity: -2.5 becomes -3.
        return Math.floor(parameters[0].getValue());
    }
    
}
