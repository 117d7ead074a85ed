package com.altatix.mathparser;

/**
* Function which computes the
* random number from 0 to parameter, including 0, but not
* including parameter.
 */
class RandomScaleFunc extends OneParamFunc
{

    // Constructor.
	
    public RandomScaleFunc()
    {
        super();
    }

    /**
	 * Runs function and returns function value.
    */
    public double run(IParameter[] parameters)
    {
    	// Math.random is in [0,1), so a parameter of 10 gives a value in [0,10); a negative
    	// parameter gives (param,0].
    	return Math.random() * parameters[0].getValue();
    }
    
}
