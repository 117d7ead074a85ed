/*
 * Tests the parser made by the factory through its public interface. Each test sets expressions
 * and reads values from its own parser. The tests cover precedence, the default functions, error
 * messages, variables and constants, custom functions, usage queries, constant folding, resolver
 * lookups and locale-specific separators. The helper value sets and evaluates in one step, and
 * assertError checks the message, invalid portion and subexpression of the thrown exception.
 */
package com.altatix.mathparser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class MathParserTest
{
    /**
     * JUnit makes a new instance for each test, so every test starts with only x, y and the
     * default functions.
     */
    private final IMathParser parser = MathParserFactory.create();

    private double value(String expression) throws Exception
    {
        parser.setExpression(expression);
        return parser.getValue();
    }

    private void assertError(String expression, String message, String invalidPortion, String subExpression)
    {
        ParserException e = assertThrows(ParserException.class, () -> value(expression));
        assertEquals(message, e.getMessage());
        assertEquals(invalidPortion, e.getInvalidPortionOfExpression());
        assertEquals(subExpression, e.getSubExpression());
    }

    /**
     * A new object on each call, so the duplicate createFunc below is refused by name, not by
     * identity.
     */
    private static IFunction half()
    {
        return new IFunction()
        {
            public double run(IParameter[] parameters)
            {
                return parameters[0].getValue() / 2;
            }

            public int getNumberOfParams()
            {
                return 1;
            }
        };
    }

    @Test
    void evaluatesAParsedExpression() throws Exception
    {
        parser.setExpression("2 * (3 + 4) ^ 2 - sqrt(16)");
        parser.parse();
        assertEquals("2 * (3 + 4) ^ 2 - sqrt(16)", parser.getExpression());
        // 2 * 49 - 4 = 94, and after freeParseTree, getValue reparses and gives the same.
        assertEquals(94, parser.evaluate());
        parser.freeParseTree();
        assertEquals(94, parser.getValue());
    }

    @Test
    void operatorsKeepPrecedenceAndAssociativity() throws Exception
    {
        assertEquals(7, value("1 + 2 * 3"));
        assertEquals(5, value("10 - 3 - 2"));
        assertEquals(1, value("8 / 4 / 2"));
        assertEquals(512, value("2 ^ 3 ^ 2"));
        // The sign applies to the power: -(2 ^ 2).
        assertEquals(-4, value("-2 ^ 2"));
        assertEquals(0.25, value("2 ^ -2"));
        assertEquals(-6, value("2 * -3"));
        // -(-0) is 0, so 4 - 0 = 4.
        assertEquals(4, value("+4 - -(-0)"));
        // 7 % 3 is 1, and 7 \ 2 / 6 goes left to right as 3 / 6 = 0.5, giving 1.5.
        assertEquals(1.5, value("7 % 3 + 7 \\ 2 / 6"));
        // Reads as ((1 + 1 = 2) & (2 <= 1)) | !0, that is (1 & 0) | 1 = 1.
        assertEquals(1, value("1 + 1 = 2 & 2 <= 1 | !0"));
        // Only 1 <> 2 holds, so the sum is 1.
        assertEquals(1, value("(1 <> 2) + (1 != 1) + (3 == 2) + (3 >= 4) + (2 < 1) + (1 > 2)"));
    }

    @Test
    void defaultFunctionsAreNamedAfterTheirClasses() throws Exception
    {
        assertArrayEquals(new String[] {"abs", "atan", "ceil", "cos", "cosh", "cot", "exp", "floor", "if", "ln",
            "log10", "log2", "logbase", "max", "min", "powfloorexp", "randomint", "randomscale", "sin", "sinh",
            "sqrt", "square", "sum", "tan", "trunc"}, parser.getFunctions());
        // max(1, 3) is 3, sum(2, 3) is 5, square(2) is 4 and trunc(-2.7) is -2, giving 10.
        assertEquals(10, value("max(1, logbase(8, 2)) + sum(2, 3) + square(2) + trunc(-2.7)"));
        // only the chosen branch of if is evaluated: 7 % 0 throws
        parser.setX(1);
        assertEquals(5, value("if(x > 0, 5, 7 % 0)"));
    }

    @Test
    void badExpressionsThrowWithTheInvalidPortion()
    {
        // The invalid portion is empty because skipping the spaces left pos at the end.
        assertError("  ", "The expression is empty", "", "  ");
        assertError("1 + (2 * )", "An operand is expected", "", "2 * ");
        assertError("(1 + 2", "A closing parenthesis is missing", "(1 + 2", "(1 + 2");
        assertError("1 + 2) * 3", "Unexpected character: )", ") * 3", "1 + 2) * 3");
        assertError("2 * speed", "Unknown name: speed", "speed", "2 * speed");
        // The invalid portion starts at '(' because the count is checked there.
        assertError("1 + sqrt(1, 2)", "The function sqrt takes 1 parameters", "(1, 2)", "1 + sqrt(1, 2)");
        // The subexpression is the argument " " alone, since errors are raised against the slice
        // being parsed.
        assertError("max(1, )", "The expression is empty", "", " ");
        assertError("1.2.3", "Unexpected character: .", ".3", "1.2.3");
    }

    @Test
    void variablesAndConstants() throws Exception
    {
        assertArrayEquals(new String[] {"x", "y"}, parser.getVariables());
        parser.setX(3);
        parser.setY(4);
        assertEquals(25, value("x^2 + y^2"));
        parser.createVar("rate", 0.5);
        // setVariable creates count just as createVar created rate: 0.5 * 4 = 2.
        parser.setVariable("count", 4);
        assertEquals(2, value("rate * count"));
        parser.setVariable("rate", 2);
        // rate already existed, so the kept tree sees the new value: 2 * 4 = 8.
        assertEquals(8, parser.getValue());

        parser.createConstant("g", 9.8);
        assertTrue(parser.isConstant("g"));
        assertFalse(parser.isConstant("rate"));
        assertThrows(ParserException.class, () -> parser.setVariable("g", 1));
        assertEquals(9.8, parser.getVariable("g"));

        parser.deleteVar("rate");
        assertFalse(parser.isVariable("rate"));
        assertThrows(ParserException.class, () -> parser.getVariable("rate"));
        // rate is gone and no resolver is set, so reparsing fails.
        assertThrows(ParserException.class, () -> parser.getValue());
        parser.deleteAllVars();
        assertEquals(0, parser.getVariables().length);
        parser.createDefaultVars();
        assertArrayEquals(new String[] {"x", "y"}, parser.getVariables());
        assertEquals(0, parser.getX());
    }

    @Test
    void customFunctions() throws Exception
    {
        parser.createFunc("half", half());
        parser.createFunc("count", new IFunction()
        {
            public double run(IParameter[] parameters)
            {
                return parameters.length;
            }

            public int getNumberOfParams()
            {
                return -1;
            }
        });
        // 5 / 2 + 0 + 2 = 4.5, since count returns how many arguments it got.
        assertEquals(4.5, value("half(5) + count() + count(1, 2)"));
        assertTrue(parser.isFunction("half"));
        assertThrows(ParserException.class, () -> parser.createFunc("half", half()));
        assertThrows(ParserException.class, () -> value("half(1, 2)"));

        parser.deleteFunc("half");
        assertFalse(parser.isFunction("half"));
        assertThrows(ParserException.class, () -> value("half(5)"));
        parser.deleteAllFuncs();
        assertEquals(0, parser.getFunctions().length);
        parser.createDefaultFuncs();
        assertEquals(3, value("sqrt(9)"));
    }

    @Test
    void usageIsAnsweredFromTheTree() throws Exception
    {
        parser.createVar("unused", 1);
        parser.setExpression("x * sqrt(y)");
        assertTrue(parser.isVariableUsed("x"));
        assertFalse(parser.isVariableUsed("unused"));
        assertTrue(parser.isFuncUsed("sqrt"));
        assertFalse(parser.isFuncUsed("sin"));
        assertArrayEquals(new String[] {"x", "y"}, parser.getVariablesUsed());
    }

    @Test
    void optimizationFoldsConstantBranchesOnly() throws Exception
    {
        parser.createConstant("c", 3);
        parser.setX(2);
        // randomint(1) is always 0
        parser.setExpression("x * sqrt(c * 3) + randomint(1)");
        // 2 * sqrt(9) + 0 = 6, and unfolded, the sqrt call is still in the tree.
        assertEquals(6, parser.getValue());
        assertTrue(parser.isFuncUsed("sqrt"));

        parser.setOptimizationOn(true);
        assertEquals(6, parser.getValue());
        // Folding turned sqrt(c * 3) into 3, so neither sqrt nor c remains, while x and randomint
        // stay.
        assertFalse(parser.isFuncUsed("sqrt"));
        assertFalse(parser.isVariableUsed("c"));
        assertTrue(parser.isVariableUsed("x"));
        assertTrue(parser.isFuncUsed("randomint"));
        parser.setX(5);
        // 5 * 3 + 0 = 15, because the folded tree still reads x.
        assertEquals(15, parser.getValue());

        parser.setOptimizationOn(false);
        parser.parse();
        // optimize folds the existing tree even with optimization off.
        parser.optimize();
        assertFalse(parser.isFuncUsed("sqrt"));
        assertEquals(15, parser.evaluate());
    }

    @Test
    void unknownNamesAreAskedOfTheResolverAtEachEvaluation() throws Exception
    {
        double[] speed = {10};
        // The resolver answers only for this parser and the name speed, and NaN otherwise.
        parser.setVariableResolver((p, name) -> p == parser && name.equals("speed") ? speed[0] : Double.NaN);
        assertEquals(20, value("speed * 2"));
        speed[0] = 4;
        // The new value is seen without reparsing because the tree holds the name, not its value.
        assertEquals(8, parser.getValue());
        assertTrue(parser.isVariableUsed("speed"));
    }

    @Test
    void localeSpecificDecimals() throws Exception
    {
        assertEquals('.', parser.getDecimalSeparator());
        assertEquals(',', parser.getFunctionParamSeparator());
        assertEquals(2.5, value("max(1.5, 2.5)"));

        parser.setLocale(Locale.GERMANY);
        parser.setLocaleSpecificDecimals(true);
        assertEquals(',', parser.getDecimalSeparator());
        assertEquals(';', parser.getFunctionParamSeparator());
        assertEquals(2.5, value("max(1,5; 2,5)"));
        // '.' is no longer a separator, so "1.5" reads 1 and fails on the '.' that is left.
        assertThrows(ParserException.class, () -> value("1.5"));
    }
}
