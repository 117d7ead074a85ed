package com.altatix.mathparser;

/**
 * Function which computes
 * log of the first parameter with the second parameter as the base.
 */
class LogBaseFunc extends TwoParamFunc
{

    // Constructor.
	
    public LogBaseFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Change of base: log(8)/log(2) gives 3. A base of 1 divides by zero, and a non-positive
    	// operand gives NaN.
    	return Math.log(parameters[0].getValue())/Math.log(parameters[1].getValue());
    }
    
}
