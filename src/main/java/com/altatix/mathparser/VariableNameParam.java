package com.altatix.mathparser;

/**
 * Object which is a parameter
 * and represents a variable being used or defined
 * as an entity (not contained in another)
 * as a variable node in the expression tree.
 */
class VariableNameParam extends ParameterNode
{

    // Constructor.
	
    public VariableNameParam(MathParserImpl p, String name)
    {
        super();
        this.name = name;
        // The parser is kept so the name can be resolved on every read, not once at construction.
        this.parser = p;
    }

    /**
	 * Name of variable
	 * as it is displayed
	 * in the expression.
     */
    protected String name;
    
    /**
	 * Parser that belongs to this object.
     */
    private MathParserImpl parser;
    
    /**
     * Returns value of variable.
     */
    public double getValue()
    {
    	// The name is looked up through the parser each time, so the value tracks the current
    	// binding.
    	return parser.variableResolver.getValue(parser, name);
    }
    
    /**
     * Returns whether param is attached to variable.
     */
    public boolean matches(Object object)
    {
    	// Only a String argument can match, compared by exact case-sensitive name.
    	if (object instanceof String)
    		return name.equals(object);
    	else
    		return false;
    }
    
    /**
     * Optimize
     */
    public void optimize()
    {
    }
}
