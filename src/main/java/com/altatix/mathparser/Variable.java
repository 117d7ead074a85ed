package com.altatix.mathparser;

/**
 * Variable class for holding value of a constant or variable.
 */
class Variable
{
	public Variable(double value)
	{
		// The constant flag starts false, so a new Variable is a variable until a caller marks it
		// constant.
		super();
		
		/**
		 * value of variable
		 */
        this.value = value;
    }

    public double value;
    
	/**
	 * Is this a constant or a variable.
	 */
    public boolean constant;
    
}
