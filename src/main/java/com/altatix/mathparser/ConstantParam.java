package com.altatix.mathparser;

/**
 * Object which is a constant node in the expression tree.
 */
class ConstantParam extends ParameterNode
{

    // Constructors.
	
	public ConstantParam(double d)
	{
		// The value is fixed at construction time.
		super();
		
		/**
		 * value of constant
		 */
        this.value = d;
	}
	
    /**
	 * Value of constant.
     */
    public double value;

    /**
     * Returns value of constant.
     */
    public double getValue()
    {
    	// Always the value from construction.
    	return value;
    }
    
    /**
     * A constant never matches.
     */
    public boolean matches(Object object)
    {
    	// A literal is tied to no variable or function.
    	return false;
    }
    
    /**
     * Nothing to do, because a constant is already in its simplest form.
     */
    public void optimize()
    {
    }
}
