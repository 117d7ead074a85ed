package com.altatix.mathparser;

/**
 * Function which
 * divides the floor of the first parameter by the floor of the second
 * and returns the floor of the result.
 */
class IntDivFunc extends TwoParamFunc
{

    // Constructor.
	
    public IntDivFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Both operands are floored before dividing: 7.9 and 2.5 become 7/2 = 3.5, floored to 3. A
    	// divisor floored to 0 gives infinity or NaN.
    	return Math.floor(Math.floor(parameters[0].getValue())/Math.floor(parameters[1].getValue()));
    }
    
}
