package com.altatix.mathparser;

/**
 * Function which sums all parameters together.
 */
class SumFunc implements IFunction
{
    // Constructor.
	
    public SumFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// With no parameters the sum stays 0.
    	double dblSum = 0;
    	for (int i = 0; i < parameters.length; i++)
    		dblSum += parameters[i].getValue();
    	
        return dblSum;
    }
    
    /**
	 * Returns the number of parameters required by this function.
     */
    public int getNumberOfParams()
    {
    	// -1 marks the function as taking any number of parameters.
    	return -1;
    }
}
