package com.talriro.jfc.utility;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.Logger;

/**
 * Wildcard pattern matching for Strings.
 *
 */
public class WildCard
{
    private static Logger log4j = Logger.getLogger(WildCard.class);

    /**
     * Creates a pattern matching function based on wildcards.  Supports the following operations:
     * <ul>
     * <li>* -> Matches anything
     * <li>? -> Matches a single character
     * <li>! -> Inverts results
     * <li>| and &amp; -> Combine tokens with or / and
     * </ul>
     */
    public static boolean match(Object o, String filter)
    {
        // The string that we're applying the filter to
        String target;


        String strWithoutNot;
        // Check to convert dates to a String in the format of DateFormat.SHORT
        if (o instanceof java.util.Date)
            target = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format((Date) o);
        else
            target = o.toString();

        // Split the list (regular expressions have a special character for this)
        String filterTokens[] = filter.split("[\\|&]");

        // Initially none of them match
        int operatorIndex = -1;
        boolean bMatch = false;

        // Loop through all of the tokens
        for (int x = 0; x < filterTokens.length; x++)
        {
            // Check if the first is a not
            boolean bNot;

            // Check to flip the result
            strWithoutNot = filterTokens[x];
            bNot = filterTokens[x].startsWith("!");
            if (bNot)
            {
                // Strip off the not
                strWithoutNot = filterTokens[x].substring(1);
            }

            // Create a buffer to hold the regular expression
            StringBuffer sb = new StringBuffer(strWithoutNot.length() * 3 / 2 + 1);  // Sb is 3/2 the size of the input

            boolean bEscape = false;
            for (int i = 0; i < strWithoutNot.length(); i++)
            {
                char c = strWithoutNot.charAt(i);
                if (bEscape)
                {
                    bEscape = false;
                    switch (c)
                    {
                        case '!':
                            sb.append('!');
                            break;
                        default:
                            // Keep the escape for the regular expression
                            sb.append('\\').append(c);
                    }
                }
                else
                {
                    // A backslash escapes the next character. "\!" yields a literal "!", so a
                    // token can start with "!" without being negated.
                    bEscape = (c == '\\');
                    if (!bEscape)
                    {
                        switch (c)
                        {
                            case '*':
                                // Every other character is kept literally, except regex
                                // metacharacters such as "^", "$" and "|" inside a token, which
                                // are not escaped and keep their regex meaning.
                                sb.append("(.*)");
                                break;
                            case '?':
                                sb.append('.');
                                break;
                            case '.':
                            case '+':
                            case '(':
                            case ')':
                            case '{':
                            case '}':
                            case '[':
                            case ']':
                                // Prepend a slash
                                sb.append('\\').append(c);
                                break;
                            default:
                                // Append naturally
                                sb.append(c);
                                break;
                        }
                    }
                }
            }

            // Based on the and/or, apply the match
            boolean applyAndOp = false;
            if (x > 0)
            {
                // operatorIndex points at the separator that came before this token. Example: for
                // "a*|!b" and x=1, index 2 is '|'.
                applyAndOp = filter.charAt(operatorIndex) == '&';
            }
            // Advances by the token length plus its one-character separator, so the index stays
            // aligned with the original filter string.
            operatorIndex += filterTokens[x].length() + 1;

            try
            {
                if (applyAndOp)
                {
                    // Operators are applied left to right with no precedence: "a|b&c" is evaluated
                    // as (a or b) and c.
                    bMatch = (bMatch && Pattern.matches(sb.toString(), target) == !bNot);
                }
                else
                {
                    // The first token always goes through this branch, because bMatch starts out
                    // false.
                    bMatch = bMatch || Pattern.matches(sb.toString(), target) == !bNot;
                }
            }
            catch (PatternSyntaxException e)
            {
                log4j.debug("Pattern syntax", e);
                // A malformed token makes the whole filter fail to match, rather than being
                // skipped.
                return false;
            }
        }

        return (bMatch);
    }
}
