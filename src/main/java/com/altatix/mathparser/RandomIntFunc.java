package com.altatix.mathparser;

/**
 * Function which computes
 * floor( random() * floor(dblVal) ) for positive or zero
 * or ceil( random() * ceil(dblVal) ) for negative 
 * to return an integer
 * multiple of random which is between 0 and any positive or negative
 * non-decimal integer.
 * @see java.lang.Math#random()
 */
class RandomIntFunc extends OneParamFunc
{

    // Constructor.
	
    public RandomIntFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	double value = parameters[0].getValue();
        // The bound is first rounded toward zero, then the scaled random value is too. For 5.9 the
        // bound is 5, giving an integer 0 to 4; for -5.9 it gives -4 to 0. A bound below 1 in
        // magnitude always gives 0.
        return value >= 0 ?  Math.floor(Math.random() * Math.floor(value)) 
        	  : Math.ceil(Math.random() * Math.ceil(value));
    }
    
}
