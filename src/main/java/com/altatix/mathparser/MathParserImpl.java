/*
 * Parses an infix expression by recursive descent into a tree of parameter nodes, and evaluates it
 * by asking the root node for its value. Parsing is lazy: the tree is built on the first
 * evaluation after setExpression. Calls that add or remove names, replace a constant, or change
 * the locale, resolver or optimization clear the tree, so the next evaluation reparses. A name is
 * looked up in two maps keyed by character slices: as a function when an opening parenthesis
 * follows, otherwise as a variable, and only then through the resolver. The parse methods share
 * the fields text and pos, and parseSlice saves and restores them around each nested part.
 */
package com.altatix.mathparser;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import com.altatix.util.QuickSort;
import com.altatix.util.StrUtil;

/**
 * The math parser, which parses an expression into a tree of parameter nodes
 * and evaluates the expression through that tree.
 */
class MathParserImpl implements IMathParser
{

    /**
     * Binary operators by precedence, lowest first; an operator comes before its own prefix.
     */
    private static final String[][] OPERATORS = {
        {"|"},
        {"&"},
        {"==", "=", "<>", "!=", "<=", ">=", "<", ">"},
        {"+", "-"},
        {"*", "/", "%", "\\"}
    };

    /**
     * Functions of the binary operators, in the order of OPERATORS.
     */
    private static final IFunction[][] OPERATOR_FUNCS = {
        {new OrFunc()},
        {new AndFunc()},
        {new EqualFunc(), new EqualFunc(), new NotEqualFunc(), new NotEqualFunc(),
            new LessOrEqualFunc(), new GreaterOrEqualFunc(), new LessFunc(), new GreaterFunc()},
        {new AddFunc(), new SubtractFunc()},
        {new MultiplyFunc(), new DivideFunc(), new ModFunc(), new IntDivFunc()}
    };

    /**
     * Fixed instances for the power and unary operators, which parsePower and parseUnary place
     * into function nodes directly instead of choosing them from the tables above.
     */
    private static final IFunction POW = new PowFunc();
    private static final IFunction NEGATE = new NegateFunc();
    private static final IFunction IDENTITY = new IdentityFunc();
    private static final IFunction NOT = new NotFunc();

    /**
     * Error texts come from a resource bundle by key, and getMessage also takes the values to fill
     * in, such as the unexpected character or an unknown name.
     */
    private static final StrUtil MESSAGES = new StrUtil(ResourceBundle.getBundle("com.altatix.mathparser.Messages"));

    // Constructor.

    public MathParserImpl()
    {
        super();
        // A new parser starts with x and y at 0 and the default functions, so an expression such
        // as "sqrt(x)" parses with no further setup.
        createDefaultVars();
        createDefaultFuncs();
    }

    /**
     * A null expression is read as the empty string by parse and so fails as an empty expression.
     */
    private String expression;

    /**
     * Root of the parse tree, or null until the expression is parsed.
     */
    private ParameterNode tree;

    /**
     * Names cut from the expression are looked up as slices directly, while the public methods
     * wrap String names with slice() to use the same keys.
     */
    private final HashMap<CharSlice, Variable> variables = new HashMap<CharSlice, Variable>();
    private final HashMap<CharSlice, FunctionEntry> functions = new HashMap<CharSlice, FunctionEntry>();
    /**
     * When set, parse passes each new tree through optimized before keeping it.
     */
    private boolean optimizationOn;
    private Locale locale = Locale.getDefault();
    /**
     * When set, numbers use the locale's decimal separator, and call arguments are split at ';'
     * instead of ','.
     */
    private boolean localeSpecificDecimals;

    /**
     * Resolver of names that are neither variables nor functions.
     */
    IVariableResolver variableResolver;

    /**
     * The slice being parsed and the position in it.
     */
    private CharSlice text;
    /**
     * Index in text of the next character to read; each parse method moves it past what it
     * consumed.
     */
    private int pos;

    /**
     * Returns the optimized form of a node: a branch whose inputs are all
     * numbers or constants becomes a constant.
     */
    static ParameterNode optimized(ParameterNode node)
    {
        // The node optimizes itself first, and the checks below then see its children as they
        // stand after that.
        node.optimize();
        // A reference to a constant becomes its value; other variables stay references, so later
        // setX or setVariable calls still reach the tree.
        if (node instanceof VariableParam)
            return ((VariableParam)node).variable.constant ? new ConstantParam(node.getValue()) : node;
        // Any other node, such as a number or a name left to the resolver, is returned unchanged.
        if (!(node instanceof FunctionParam))
            return node;

        FunctionParam call = (FunctionParam)node;
        // A random function gives another value at each evaluation.
        if (call.function instanceof RandomIntFunc || call.function instanceof RandomScaleFunc)
            return node;
        // Folding needs every argument to be a constant already; a call with no arguments has none
        // to check and so folds.
        for (int i = 0; i < call.children.length; i++)
        {
            if (!(call.children[i] instanceof ConstantParam))
                return node;
        }
        // In the tests, with c a constant 3, c * 3 folds to 9 and sqrt(9) to the constant 3, while
        // x * 3 stays a call because x is not constant.
        return new ConstantParam(node.getValue());
    }

    public String getExpression()
    {
        return expression;
    }

    public void setExpression(String expression)
    {
        this.expression = expression;
        // Dropping the tree makes the next getValue or evaluate parse the new text, so parse
        // errors surface at evaluation, not here.
        tree = null;
    }

    public double getValue() throws ParserException
    {
        return evaluate();
    }

    public double evaluate() throws ParserException
    {
        // The first evaluation after a change parses; later ones only walk the kept tree.
        return parsedTree().getValue();
    }

    public void parse() throws ParserException
    {
        String source = expression == null ? "" : expression;
        ParameterNode node = parseSlice(new CharSlice(source.toCharArray(), 0, source.length()));
        // Folding runs once per parse here, so an evaluation never pays for it again.
        tree = optimizationOn ? optimized(node) : node;
    }

    /**
     * Returns the parse tree, parsing the expression first when there is none.
     */
    private ParameterNode parsedTree() throws ParserException
    {
        if (tree == null)
            parse();
        return tree;
    }

    public void freeParseTree()
    {
        tree = null;
    }

    public void optimize()
    {
        // With no tree this does nothing; the next parse folds only if optimizationOn is set.
        if (tree != null)
            tree = optimized(tree);
    }

    public boolean getOptimizationOn()
    {
        return optimizationOn;
    }

    public void setOptimizationOn(boolean optimizationOn)
    {
        this.optimizationOn = optimizationOn;
        // The tree is dropped so the next evaluation reparses with or without folding.
        tree = null;
    }

    public IVariableResolver getVariableResolver()
    {
        return variableResolver;
    }

    public void setVariableResolver(IVariableResolver variableResolver)
    {
        this.variableResolver = variableResolver;
        // parseName turns unknown names into resolver nodes only while a resolver is set; without
        // one they are parse errors, so the tree must be rebuilt.
        tree = null;
    }

    // Parsing.

    /**
     * Parses a whole slice, such as the expression, a parenthesized part or a function argument.
     */
    private ParameterNode parseSlice(CharSlice slice) throws ParserException
    {
        // The caller's slice and position are saved because this method is re-entered for
        // parentheses and call arguments, each parsed from position 0 of its own sub-slice.
        CharSlice outerText = text;
        int outerPos = pos;
        text = slice;
        pos = 0;
        skipSpaces();
        // A slice of only spaces counts as empty, so in "max(1, )" the second argument " " fails
        // here.
        if (pos == text.length())
            throw error(MESSAGES.getMessage("emptyExpression"));

        ParameterNode node = parseLevel(0);
        // Text left after the lowest level means no operator joined it, and its first character is
        // reported, e.g. ')' in "1 + 2) * 3".
        if (pos < text.length())
            throw error(MESSAGES.getMessage("unexpected", String.valueOf(text.charAt(pos))));

        // Back in the caller's slice; the caller then moves pos past the closing parenthesis.
        text = outerText;
        pos = outerPos;
        return node;
    }

    /**
     * Parses the left associative binary operators of a precedence level and those above it.
     */
    private ParameterNode parseLevel(int level) throws ParserException
    {
        // Past the last level the operands are unary expressions, so level 0 ('|') binds loosest
        // and level 4 ('*', '/', '%', '\\') tightest of the binary operators.
        if (level == OPERATORS.length)
            return parseUnary();

        // The loop joins each new operand to the node built so far, so "10 - 3 - 2" gives (10 - 3)
        // - 2 = 5.
        ParameterNode node = parseLevel(level + 1);
        for (int op = findOperator(level); op >= 0; op = findOperator(level))
        {
            // The operator is matched right at pos because parsePrimary skipped the spaces before
            // it, and parseUnary skips the spaces after it.
            pos += OPERATORS[level][op].length();
            node = new FunctionParam(new ParameterNode[] {node, parseLevel(level + 1)}, OPERATOR_FUNCS[level][op]);
        }
        return node;
    }

    private int findOperator(int level)
    {
        // The first match in table order wins, so "<>" and "<=" are taken whole before "<" is
        // tried.
        for (int op = 0; op < OPERATORS[level].length; op++)
        {
            if (startsWith(OPERATORS[level][op]))
                return op;
        }
        return -1;
    }

    /**
     * Parses unary minus, plus and not, which bind less tightly than the power operator.
     */
    private ParameterNode parseUnary() throws ParserException
    {
        skipSpaces();
        // Each sign or '!' recurses into this method, so "- -(-0)" nests negations. Since
        // parsePower comes below here, "-2 ^ 2" negates the power and gives -4.
        IFunction function = startsWith("-") ? NEGATE : startsWith("+") ? IDENTITY : startsWith("!") ? NOT : null;
        if (function == null)
            return parsePower();

        pos++;
        return new FunctionParam(new ParameterNode[] {parseUnary()}, function);
    }

    /**
     * Parses the right associative power operator.
     */
    private ParameterNode parsePower() throws ParserException
    {
        ParameterNode node = parsePrimary();
        // Spaces after the operand were already skipped by parsePrimary.
        if (!startsWith("^"))
            return node;

        pos++;
        // The exponent is parsed from parseUnary, which reaches parsePower again, so "2 ^ 3 ^ 2"
        // is 2 ^ 9 = 512 and "2 ^ -2" accepts the sign, giving 0.25.
        return new FunctionParam(new ParameterNode[] {node, parseUnary()}, POW);
    }

    /**
     * Parses a number, a parenthesized expression, a variable or a function call.
     */
    private ParameterNode parsePrimary() throws ParserException
    {
        ParameterNode node;
        // 0 stands for the end of the slice and leads to the operand-expected error, as in "2 * ".
        char c = pos < text.length() ? text.charAt(pos) : 0;
        if (c == '(')
        {
            // The parenthesized text is parsed as its own slice, so errors inside it are reported
            // against the inner text, e.g. "2 * " for "(2 * )".
            int close = closingParen();
            node = parseSlice(text.slice(pos + 1, close));
            // Moves past the closing parenthesis in the outer slice.
            pos = close + 1;
        }
        else if (c >= '0' && c <= '9' || c == getDecimalSeparator())
            node = parseNumber();
        else if (Character.isLetter(c) || c == '_')
            node = parseName();
        else if (c == 0)
            throw error(MESSAGES.getMessage("operandExpected"));
        else
            throw error(MESSAGES.getMessage("unexpected", String.valueOf(c)));

        skipSpaces();
        return node;
    }

    private ParameterNode parseNumber() throws ParserException
    {
        int start = pos;
        char separator = getDecimalSeparator();
        boolean decimal = false;
        // The scan takes digits and at most one separator, and a second separator stops it.
        // "1.2.3" reads 1.2, and parseSlice then reports the '.' that is left, with invalid
        // portion ".3".
        for (; pos < text.length(); pos++)
        {
            char c = text.charAt(pos);
            if (c == separator && !decimal)
                decimal = true;
            else if (c < '0' || c > '9')
                break;
        }

        CharSlice number = text.slice(start, pos);
        try
        {
            // The locale separator is turned into '.' for Double.parseDouble. A lone separator
            // fails there, and the error is reported from where the number began.
            return new ConstantParam(Double.parseDouble(number.toString().replace(separator, '.')));
        }
        catch (NumberFormatException e)
        {
            pos = start;
            throw error(MESSAGES.getMessage("invalidNumber", number));
        }
    }

    private ParameterNode parseName() throws ParserException
    {
        int start = pos;
        // Letters, digits and underscores continue a name that parsePrimary saw start with a
        // letter or underscore, e.g. "log10".
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'))
            pos++;
        CharSlice name = text.slice(start, pos);
        skipSpaces();

        // A function name counts as a call only when '(' follows, so a variable of the same name
        // is used when no parenthesis follows.
        FunctionEntry entry = functions.get(name);
        if (entry != null && startsWith("("))
        {
            // The name travels with the function only so a parameter count error can name it.
            FunctionRef ref = new FunctionRef();
            ref.function = entry.function;
            ref.name = name;
            return parseCall(ref);
        }

        Variable variable = variables.get(name);
        if (variable != null)
            return new VariableParam(variable);
        // With a resolver set, any other name becomes a node holding its text, and the resolver is
        // asked for its value at each evaluation.
        if (variableResolver != null)
            return new VariableNameParam(this, name.toString());

        // pos goes back to the name so the invalid portion starts at it, e.g. "speed" in "2 *
        // speed".
        pos = start;
        throw error(MESSAGES.getMessage("unknownName", name));
    }

    /**
     * Parses the arguments of a call, from the opening parenthesis at the position.
     */
    private ParameterNode parseCall(FunctionRef ref) throws ParserException
    {
        // pos is on the '(' here, since parseName skipped spaces before testing for it.
        int close = closingParen();
        FunctionCall call = new FunctionCall();
        call.function = ref.function;
        call.arguments = splitArguments(text.slice(pos + 1, close));

        int count = call.function.getNumberOfParams();
        // A count of -1 accepts any number of arguments, including none. Otherwise the counts must
        // match, and the error is reported from the '(' onward, e.g. "(1, 2)" for sqrt(1, 2).
        if (count >= 0 && count != call.arguments.length)
            throw error(MESSAGES.getMessage("paramCount", ref.name, String.valueOf(count)));

        ParameterNode[] children = new ParameterNode[call.arguments.length];
        for (int i = 0; i < children.length; i++)
            children[i] = parseSlice(call.arguments[i]);
        pos = close + 1;
        return new FunctionParam(children, call.function);
    }

    /**
     * Cuts the text between the parentheses of a call at its top level parameter separators.
     */
    private CharSlice[] splitArguments(CharSlice arguments)
    {
        // Only spaces between the parentheses means no arguments, so "count()" gets none, while
        // "max(1, )" still gives two slices.
        if (arguments.toString().isBlank())
            return new CharSlice[0];

        ArrayList<CharSlice> list = new ArrayList<CharSlice>();
        char separator = getFunctionParamSeparator();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < arguments.length(); i++)
        {
            char c = arguments.charAt(i);
            // Only separators outside nested parentheses split, so "1, min(2, 3)" yields "1" and "
            // min(2, 3)".
            if (c == '(')
                depth++;
            else if (c == ')')
                depth--;
            else if (c == separator && depth == 0)
            {
                list.add(arguments.slice(start, i));
                start = i + 1;
            }
        }
        // The last argument runs to the end, and text with no separator yields a single slice.
        list.add(arguments.slice(start, arguments.length()));
        return list.toArray(new CharSlice[list.size()]);
    }

    /**
     * Returns the index of the parenthesis that closes the one at the position.
     */
    private int closingParen() throws ParserException
    {
        // Depth counts from the '(' at pos: in "(1 + (2)) * 3" it goes 1, 2, 1, 0, and index 8 is
        // returned.
        int depth = 0;
        for (int i = pos; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '(')
                depth++;
            else if (c == ')' && --depth == 0)
                return i;
        }
        // The slice ended with depth above 0, so the invalid portion starts at the opening
        // parenthesis, as in "(1 + 2".
        throw error(MESSAGES.getMessage("missingParen"));
    }

    private boolean startsWith(String s)
    {
        // The length check comes first so a test near the end of the slice never reaches past it.
        return pos + s.length() <= text.length() && text.slice(pos, pos + s.length()).equals(s);
    }

    private void skipSpaces()
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
    }

    /**
     * Creates the exception for an error at the position in the slice being parsed.
     */
    private ParserException error(String message)
    {
        // The invalid portion is the rest of the slice from pos, and the subexpression is the
        // whole current slice, which for an argument or parenthesized part is only that inner
        // text.
        return new ParserException(message, text.slice(pos, text.length()).toString(), text.toString());
    }

    // Variables.

    private static CharSlice slice(String name)
    {
        return new CharSlice(name.toCharArray(), 0, name.length());
    }

    /**
     * Returns the named variable, creating it when there is none.
     */
    private Variable variable(String name)
    {
        // Creating a name clears the tree so a parse that failed on it, or sent it to the
        // resolver, is redone. An existing variable keeps its object, so later value changes reach
        // the tree without reparsing.
        CharSlice key = slice(name);
        Variable variable = variables.get(key);
        if (variable == null)
        {
            variable = new Variable(0);
            variables.put(key, variable);
            tree = null;
        }
        return variable;
    }

    public double getVariable(String varName) throws ParserException
    {
        Variable variable = variables.get(slice(varName));
        if (variable == null)
            throw new ParserException(MESSAGES.getMessage("unknownVariable", varName), varName, null);
        return variable.value;
    }

    public void setVariable(String varName, double value) throws ParserException
    {
        Variable variable = variable(varName);
        // A name just created here is never constant, so only existing constants are refused.
        if (variable.constant)
            throw new ParserException(MESSAGES.getMessage("constant", varName), varName, null);
        variable.value = value;
    }

    public double getX() throws ParserException
    {
        return getVariable("x");
    }

    public void setX(double x)
    {
        // Recreates x at 0 if it was deleted, then sets it.
        variable("x").value = x;
    }

    public double getY() throws ParserException
    {
        return getVariable("y");
    }

    public void setY(double y)
    {
        variable("y").value = y;
    }

    public void createVar(String name, double value) throws ParserException
    {
        // Creating a variable goes through setVariable, so it also updates an existing variable
        // and refuses a constant.
        setVariable(name, value);
    }

    public void createConstant(String name, double value)
    {
        // A new object replaces any entry of that name, so the tree is cleared, and the next
        // evaluation uses the constant instead of a node holding the old variable.
        Variable constant = new Variable(value);
        constant.constant = true;
        variables.put(slice(name), constant);
        tree = null;
    }

    public void createDefaultVars()
    {
        // Fresh objects at 0 replace any existing x and y.
        variables.put(slice("x"), new Variable(0));
        variables.put(slice("y"), new Variable(0));
        tree = null;
    }

    public void deleteVar(String name)
    {
        // After clearing, the next evaluation fails on the deleted name unless a resolver takes
        // it.
        variables.remove(slice(name));
        tree = null;
    }

    public void deleteAllVars()
    {
        variables.clear();
        tree = null;
    }

    public String[] getVariables()
    {
        return sortedNames(variables.keySet());
    }

    public boolean isVariable(String name)
    {
        return variables.containsKey(slice(name));
    }

    public boolean isConstant(String name)
    {
        Variable variable = variables.get(slice(name));
        // An unknown name is not a constant.
        return variable != null && variable.constant;
    }

    // Functions.

    public void createFunc(String name, IFunction func) throws ParserException
    {
        // Duplicates are refused only here; putFunc replaces silently, which lets
        // createDefaultFuncs run again over existing defaults.
        if (isFunction(name))
            throw new ParserException(MESSAGES.getMessage("functionExists", name), name, null);
        putFunc(name, func);
    }

    private void putFunc(String name, IFunction function)
    {
        FunctionEntry entry = new FunctionEntry();
        entry.name = slice(name);
        entry.function = function;
        functions.put(entry.name, entry);
        tree = null;
    }

    /**
     * Creates the default functions, each named by its class name without "Func", in lower case.
     */
    public void createDefaultFuncs()
    {
        IFunction[] defaults = {
            new AbsFunc(), new AtanFunc(), new CeilFunc(), new CosFunc(), new CoshFunc(), new CotFunc(),
            new ExpFunc(), new FloorFunc(), new IfFunc(), new LnFunc(), new Log10Func(), new Log2Func(),
            new LogBaseFunc(), new MaxFunc(), new MinFunc(), new PowFloorExpFunc(), new RandomIntFunc(),
            new RandomScaleFunc(), new SinFunc(), new SinhFunc(), new SqrtFunc(), new SquareFunc(),
            new SumFunc(), new TanFunc(), new TruncFunc()
        };
        for (int i = 0; i < defaults.length; i++)
        {
            // Log10Func becomes "log10" and PowFloorExpFunc becomes "powfloorexp". Locale.ROOT
            // keeps the lower-casing independent of the default locale.
            String name = defaults[i].getClass().getSimpleName();
            putFunc(name.substring(0, name.length() - "Func".length()).toLowerCase(Locale.ROOT), defaults[i]);
        }
    }

    public void deleteFunc(String name)
    {
        functions.remove(slice(name));
        tree = null;
    }

    public void deleteAllFuncs()
    {
        functions.clear();
        tree = null;
    }

    public String[] getFunctions()
    {
        return sortedNames(functions.keySet());
    }

    public boolean isFunction(String name)
    {
        return functions.containsKey(slice(name));
    }

    private static String[] sortedNames(Set<CharSlice> keys)
    {
        final String[] names = new String[keys.size()];
        int i = 0;
        for (CharSlice key : keys)
            names[i++] = key.toString();
        // QuickSort works by index through the two callbacks, comparing and swapping entries of
        // names in place between the first and last index.
        if (names.length > 1)
        {
            new QuickSort()
            {
                public int compareTo(int fst, int snd)
                {
                    // String.compareTo orders by character values, so names with upper case
                    // letters sort before lower case ones.
                    return names[fst].compareTo(names[snd]);
                }

                public void swap(int fst, int snd)
                {
                    String name = names[fst];
                    names[fst] = names[snd];
                    names[snd] = name;
                }
            }.sort(0, names.length - 1);
        }
        return names;
    }

    // Usage.

    public boolean isVariableUsed(String name) throws ParserException
    {
        // The expression is parsed first if needed, so this can throw a parse error.
        Variable variable = variables.get(slice(name));
        // A name given to the resolver is matched by its text.
        return parsedTree().matches(variable != null ? variable : name);
    }

    public boolean isFuncUsed(String name) throws ParserException
    {
        FunctionEntry entry = functions.get(slice(name));
        // A known function is searched for by its object, so after folding a call no longer counts
        // as used, as the tests show for sqrt.
        return entry != null && parsedTree().matches(entry.function);
    }

    public String[] getVariablesUsed() throws ParserException
    {
        ArrayList<String> used = new ArrayList<String>();
        // Only registered variables are checked, so names sent to the resolver never appear in the
        // result.
        String[] names = getVariables();
        for (int i = 0; i < names.length; i++)
        {
            if (isVariableUsed(names[i]))
                used.add(names[i]);
        }
        return used.toArray(new String[used.size()]);
    }

    // Locale.

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
        // The separators depend on the locale, so numbers must be reread.
        tree = null;
    }

    public boolean isLocaleSpecificDecimals()
    {
        return localeSpecificDecimals;
    }

    public void setLocaleSpecificDecimals(boolean localeSpecificDecimals)
    {
        this.localeSpecificDecimals = localeSpecificDecimals;
        tree = null;
    }

    public char getDecimalSeparator()
    {
        // For Locale.GERMANY this gives ','; without the flag the separator is always '.'.
        return localeSpecificDecimals ? DecimalFormatSymbols.getInstance(locale).getDecimalSeparator() : '.';
    }

    public char getFunctionParamSeparator()
    {
        // The comma may then be the decimal separator.
        return localeSpecificDecimals ? ';' : ',';
    }

}
