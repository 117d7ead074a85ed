package com.altatix.mathparser;

/**
 * Function which computes base 2 logarithm of the provided parameter number.
 */
class Log2Func extends OneParamFunc
{

    // Constructor.
	
    public Log2Func()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Change of base: log(8)/log(2) gives 3; zero gives negative infinity and negatives give
    	// NaN.
    	return Math.log(parameters[0].getValue()) / Math.log(2);
    }
    
}
