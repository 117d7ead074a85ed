package com.altatix.mathparser;

/**
 * Function to find
 * the minimum of the passed parameters.
 */
class MinFunc implements IFunction
{
    // Constructor.
	
    public MinFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Checked at run time because the declared parameter count is -1.
    	if (parameters.length < 2)
    	{
    		throw new IllegalArgumentException("MIN function requires at least 2 parameters.");
    	}
    	
        // Seeded from the first parameter so all-positive inputs give the correct minimum.
        double dblMin = parameters[0].getValue();
        
        for (int i = 1; i < parameters.length; i++)
        {
        	double dblVal = parameters[i].getValue();
        	// A NaN value is never smaller and is skipped; a NaN first parameter is never
        	// replaced.
        	if (dblVal < dblMin) dblMin = dblVal;
        }

        return dblMin;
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
