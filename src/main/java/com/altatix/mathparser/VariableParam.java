package com.altatix.mathparser;

/**
 * Object which is a variable node in the expression tree.
 */
class VariableParam extends ParameterNode
{

    // Constructors.
	
    public VariableParam(Variable var)
    {
        super();
        // Holds the Variable object itself, so later changes to its value are seen by this node.
        this.variable = var;
    }

    /**
	 * Value of variable.
     */
    public Variable variable;
    
    /**
     * Returns value of variable.
     */
    public double getValue()
    {
    	// Read on each call and never cached.
    	return variable.value;
    }
    
    /**
     * Returns whether the object equals the variable.
     */
    public boolean matches(Object object)
    {
    	// Compares the argument against the held Variable instance; a null argument would throw.
    	return object.equals(variable);
    }
    
    /**
     * Optimize
     */
    public void optimize()
    {
    }
}
