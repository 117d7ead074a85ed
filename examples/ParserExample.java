/*
 * Creates a parser through the factory and evaluates one expression at two values of x. It then
 * adds a variable and a one-parameter function, evaluates an expression that uses both, and prints
 * each expression with its value.
 */
import com.altatix.mathparser.IFunction;
import com.altatix.mathparser.IMathParser;
import com.altatix.mathparser.IParameter;
import com.altatix.mathparser.MathParserFactory;

/**
 * Example of the parser library: java -cp target/classes examples/ParserExample.java
 */
public class ParserExample {

    public static void main(String[] args) throws Exception {
        IMathParser parser = MathParserFactory.create();
        parser.setExpression("2 * x^2 + sqrt(16) - 1");
        // With x = 1 the value is 2 + 4 - 1 = 5, and with x = 3 it is 18 + 4 - 1 = 21.
        for (double x : new double[] {1, 3}) {
            parser.setX(x);
            System.out.println("x = " + x + ": " + parser.getExpression() + " = " + parser.getValue());
        }

        parser.createVar("rate", 0.2);
        parser.createFunc("half", new IFunction() {
            public double run(IParameter[] parameters) {
                return parameters[0].getValue() / 2;
            }

            public int getNumberOfParams() {
                return 1;
            }
        });
        // half(100) gives 50 and 1 + rate is 1.2, so the printed value is 50 * 1.2.
        parser.setExpression("half(100) * (1 + rate)");
        System.out.println(parser.getExpression() + " = " + parser.getValue());
    }
}
