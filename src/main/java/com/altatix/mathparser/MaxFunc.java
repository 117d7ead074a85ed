package com.altatix.mathparser;

/**
 * Function which returns
 * the maximum of the passed parameters.
 */
class MaxFunc implements IFunction
{

    public MaxFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Checked at run time because getNumberOfParams returns -1 and does not fix a count.
        if(parameters.length < 2)
        {
        	throw new IllegalArgumentException("MAX function requires at least 2 parameters.");
        }
        
        // Seeded from the first parameter so all-negative inputs give the correct maximum.
        double dblMax = parameters[0].getValue();
        
        for (int i = 1; i < parameters.length; i++)
        {
        	double dblVal = parameters[i].getValue();
        	// A NaN value is never greater, so NaNs after the first are skipped; a NaN first
        	// parameter is never replaced.
        	if (dblVal > dblMax) dblMax = dblVal;
        }

        return dblMax;
    }
    
    /**
	 * Returns the number of parameters required by this function.
     */
    public int getNumberOfParams()
    {
        // -1 marks a variable parameter count; the minimum of 2 is enforced in run.
        return -1;
    }
}
