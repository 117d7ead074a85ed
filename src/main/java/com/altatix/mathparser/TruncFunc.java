package com.altatix.mathparser;

/**
 * Function which truncates provided parameter.
 * If less than zero, it is ceiling.
 * Otherwise, it is floor.
 * 
 * @see java.lang.Math#floor(double)
 * @see java.lang.Math#ceil(double)
 */
class TruncFunc extends OneParamFunc
{

    // Constructor.
	
    public TruncFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	double value = parameters[0].getValue();
    	
    	// Rounds toward zero: 2.7 becomes 2 and -2.7 becomes -2.
    	return value>=0 ? Math.floor(value) : Math.ceil(value);
    }
    
}
