package com.altatix.mathparser;

/**
 * The main interface to the math parser.
 */
public interface IMathParser {

	/**
	 * Returns source expression that is evaluated by the mathematical formula parser.
	 * @return the source expression.
	 */
	public java.lang.String getExpression();

	/**
	 * Sets the expression to be evaluated by the mathematical formula parser.
	 * @param expression sets the expression to evaluate.
	 */
	public void setExpression(java.lang.String expression);

	/**
	 * Returns the value of the parser, which is evaluated from the formulation.
	 * @see com.altatix.mathparser.IMathParser#evaluate()
     * @return value.
	 * @throws java.lang.Exception
	 */
	public double getValue() throws Exception;

	/**
	 * Returns the runtime value of any variable or constant.
	 * @param varName variable name.
     * @return variable value.
	 * @throws java.lang.Exception
	 */
	public double getVariable(java.lang.String varName) throws Exception;

    /**
     * Sets the runtime value of any variable or constant.
     * @param varName variable name.
     * @param value the value to set.
     * @throws java.lang.Exception
     */
    public void setVariable(java.lang.String varName, double value) throws Exception;

    /**
     * Returns the value of x.
     * @return value.
     * @throws java.lang.Exception
     */
    public double getX() throws Exception;

    /**
     * Sets the value of x.
     * @param x the value to set.
     */
    public void setX(double x);

    /**
     * Returns the value of y.
     * @return value.
     * @throws java.lang.Exception
     */
    public double getY() throws Exception;

    /**
     * Sets the value of y.
     * @param y the value to set.
     */
    public void setY(double y);

    /**
     * Returns whether the optimizing of the expression is on or not.
     * @return true for on, False for off.
     */
    public boolean getOptimizationOn();

    /**
     * Sets whether optimization of the expression is on or not.
     * @param optimizationOn true for on, False for off.
     */
    public void setOptimizationOn(boolean optimizationOn);

    /**
     * Returns the interface with the ability to resolve the value of variables.
     * @return interface class.
     */
    public IVariableResolver getVariableResolver();

    /**
     * Sets the interface with the ability to resolve the value of variables.
     * @param variableResolver the interface implementor.
     */
    public void setVariableResolver(IVariableResolver variableResolver);

    /**
     * Executes the expression and returns the result.
     * @return the result of executing the expression.
     * @throws java.lang.Exception
     */
    public double evaluate() throws Exception;

    /**
     * Parses the expression.
     * @throws java.lang.Exception
     */
    public void parse() throws Exception;
    
    /**
	 * Creates a variable and stores it in the parser's variable registry, initializing with defined value.
	 * @param name variable name.
     * @param value of variable.
     * @throws java.lang.Exception
	 */
	public void createVar(java.lang.String name, double value) throws Exception;

	/**
     * Creates a constant and stores it in the parser's variable registry, initializing with defined value.
	 * @param name constant name.
     * @param value of constant.
     * @throws java.lang.Exception
	 */
	public void createConstant(java.lang.String name, double value) throws Exception;

	/**
	 * Creates a custom function and stores it in the parser's function registry.
	 * @param name function name.
     * @param func function instance.
     * @throws java.lang.Exception
	 */
	public void createFunc(java.lang.String name, com.altatix.mathparser.IFunction func) throws Exception;

	/**
	 * Creates the default functions.
     * @throws java.lang.Exception
	 */
	public void createDefaultFuncs() throws Exception;

	/**
	 * Creates the default variables.
	 */
	public void createDefaultVars();
	
	/**
	 * Deletes a named variable.
	 * @param name variable name to delete.
	 */
	public void deleteVar(java.lang.String name);

	/**
     * Deletes a named function.
	 * @param name function name to delete.
	 */
	public void deleteFunc(java.lang.String name);

	/**
	 * Deletes all remaining variables.
	 */
	public void deleteAllVars();
	
	/**
     * Deletes all remaining functions.
	 */
	public void deleteAllFuncs();

	/**
	 * Returns array of variable names.
	 * @return variables.
	 */
	public java.lang.String[] getVariables();

	/**
     * Returns array of function names.
	 * @return functions.
	 */
	public java.lang.String[] getFunctions();
	
	/**
	 * Frees the parse tree.
	 */
	public void freeParseTree();

	/**
	 * Determines if variable is used in the expression.
	 * @return true to indicate yes, false for no.
     * @throws java.lang.Exception
	 */
	public boolean isVariableUsed(java.lang.String name) throws Exception;

	/**
	 * Determines if function is used in the expression.
	 * @return true to indicate yes, false for no.
     * @throws java.lang.Exception
	 */
	public boolean isFuncUsed(java.lang.String name) throws Exception;
	
	/**
	 * Returns names of variables used in the expression.
	 * @return variables used.
     * @throws java.lang.Exception
	 */
	public java.lang.String[] getVariablesUsed() throws Exception;

	/**
	 * Return true if the name is the name of a variable or a constant, otherwise, false.
     * @param name the name of the name to test.
     * @return true or false.
	 */
	public boolean isVariable(java.lang.String name);
	
	/**
	 * Return true if the name is the name of a constant, otherwise, false.
     * @param name the name of the name to test.
     * @return true or false.
	 */
	public boolean isConstant(java.lang.String name);

	/**
	 * Return true if the name is the name of a function, otherwise, false.
     * @param name the name of the name to test.
     * @return true or false.
	 */
	public boolean isFunction(java.lang.String name);

	/**
	 * Optimize the expression.
     */
	public void optimize();

    /**
     * Sets the locale used when parsing the expression and other functions of this object.
	 * @param locale the locale to use.
	 */
	public void setLocale(java.util.Locale locale);

    /**
     * Returns whether the decimal point separator will be locale specific.
     * @return whether the decimal point separator will be locale specific.
     */
    public boolean isLocaleSpecificDecimals();

    /**
     * Sets whether the decimal point separator will be locale specific.
     * @param localeSpecificDecimals true to set to locale specific.
     */
    public void setLocaleSpecificDecimals(boolean localeSpecificDecimals);

    /**
     * Returns the locale used when parsing the expression.
     * @return locale.
     */
    public java.util.Locale getLocale();

    /**
     * Returns the decimal separator character.
     * @return decimal separator character.
     */
    public char getDecimalSeparator();

    /**
     * Returns the function parameter separator character.
     * @return param separator character.
     */
    public char getFunctionParamSeparator();

}
