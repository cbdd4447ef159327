/*
 * Holds a numeric filter made of a first comparison, such as ">= 10", and an optional second
 * comparison joined to it by AND or OR, and tests numbers against it. Bound values are kept both
 * as the text given to the setters and as BigDecimal copies parsed from that text; the match
 * methods use only the parsed copies. Every match overload funnels into the Operator check
 * methods, which reduce a comparison to its sign and read that sign according to the operator.
 * toString renders the filter as text, and readObject rebuilds the parsed bounds and operator
 * references after deserialization.
 */
package com.talriro.jfc.utility;

import com.talriro.utility.Utilities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public final class NumberInterval implements Serializable, Cloneable {

    public static final long serialVersionUID = -2011117425923341772L;

    /**
     * Comparison and joining operators, each with a display name and a key used for equality. The
     * AND and OR names come from the localization lookup when the class loads.
     */
    public static class Operator implements Serializable, Cloneable {
        private static final long serialVersionUID = -1508650857848381737L;
        public static final Operator EQUAL = new Operator("=", "=");
        public static final Operator GR = new Operator(">", ">");
        public static final Operator GRE = new Operator(">=", ">=");
        public static final Operator LE = new Operator("<", "<");
        public static final Operator LEE = new Operator("<=", "<=");
        public static final Operator AND = new Operator(UtilityLocalization.getLocalization().getLabel("and"), "and");
        public static final Operator OR = new Operator(UtilityLocalization.getLocalization().getLabel("or"), "or");

        private String name = "";
        private String sqlOp = "";

        private Operator(String nameOp, String sOp) {
            super();
            name = nameOp;
            sqlOp = sOp;
        }


        /**
         * Equality uses only the key, so an operator read from a stream equals the constant with
         * the same key even if its display name differs.
         */
        @Override
		public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Operator)) {
                return false;
            }

            Operator op = (Operator)obj;

            return op.sqlOp.equals(sqlOp);
        }


        @Override
		public int hashCode() {
            return sqlOp != null ? sqlOp.hashCode() : 0;
        }


        @Override
		public String toString() {
            return name;
        }

        /**
         * Falls back to the display name when no key is set.
         */
        public String getSqlOp() {
            if (sqlOp == null) sqlOp = name;
            return sqlOp;
        }

        /**
         * Each call builds a new array. The first condition may use EQUAL, while the second
         * condition's list leaves it out.
         */
        public static Operator[] getFirstCondOps() {
            return new Operator[] {EQUAL, GR, GRE, LE, LEE};
        }

        public static Operator[] getSecondCondOps() {
            return new Operator[] {GR, GRE, LE, LEE};
        }

        public static Operator[] getConcatOps() {
            return new Operator[] {AND, OR};
        }


		/**
		 * Both arguments must be non-null, because compareTo is called on c1 and receives c2.
		 */
		public boolean check(BigDecimal c1, BigDecimal c2) {
			int result = c1.compareTo(c2);
			return internalCheck(result);
		}
		
		
        public boolean check(long c1, long c2) {
		int result;

		if ( c1 == c2 ) {
		    result = 0;
		} else {
		    result = c1>c2 ? 1 : -1;
		}
		return internalCheck(result);
        }


        /**
         * If either argument is NaN, both tests fail and result is -1, so LE and LEE succeed while
         * EQUAL, GR and GRE fail.
         */
        public boolean check(double c1, double c2) {
		int result;

		if ( c1 == c2 ) {
		    result = 0;
		} else {
		    result = c1>c2 ? 1 : -1;
		}
		return internalCheck(result);
	}


		/**
		 * Reads the sign of a comparison of value against bound. For example, GRE with 0 from 10
		 * against 10 gives true. AND, OR and any other operator give false.
		 */
		private boolean internalCheck(int value) {
			if (equals(EQUAL)) {
				return value == 0;
			} else
				if (equals(GR)) {
					return value > 0;
				} else
					if (equals(GRE)) {
						return value > 0 || value == 0;
					} else
						if (equals(LE)) {
							return value < 0;
						} else
							if (equals(LEE)) {
								return value < 0 || value == 0;
							} else {
								return false;
							}
		}
    }


    /**
     * Default filter: "= value", with a second condition "> value" joined by AND that stays off
     * until activated.
     */
    private Operator firstOp = Operator.EQUAL;
    private String firstValue = "";
    /**
     * Parsed copy of firstValue. Null means the filter has no first bound, and every match
     * overload then returns false.
     */
    private BigDecimal bdFirstValue = null;

    private boolean secondCondActivated = false;
    private Operator concatOp = Operator.AND;
    private Operator secondOp = Operator.GR;
    private String secondValue = "";
    private BigDecimal bdSecondValue = null;


    public NumberInterval() {
        super();
    }


    /**
     * Gives "*" when neither value has text. An EQUAL first condition is shown alone, even when
     * the second condition is active.
     */
    public String toString() {
        if (!(firstValue != null && firstValue.length() != 0 || secondValue != null && secondValue.length() != 0) ) {
            return "*";
        }

        if (Operator.EQUAL.equals(firstOp) ) {
            return getFirstCond();
        }

        String res = getFirstCond();
        if (!secondCondActivated ) {
            return res;
        }
        String second = getSecondCond();
        res = Utilities.getComposedCond(res, second, concatOp.toString());
        return res;
    }


    /**
     * Gives an empty string for blank text, and otherwise the operator name followed by the raw
     * text, for example GRE and "10" give ">=10".
     */
    private String getFirstCond() {
        String first = firstValue.trim().length() > 0 ? firstOp + firstValue : "";
        return first;
    }


    private String getSecondCond() {
        String second = secondValue.trim().length() > 0 ? secondOp + secondValue : "";
        return second;
    }


    /**
     * A shallow copy: the copy shares the Operator instances and the immutable strings and
     * BigDecimals.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException e) {
            return null;
        }
    }


    public Operator getFirstOp() {
        return firstOp;
    }


    public String getFirstValue() {
        return firstValue;
    }

    public boolean isSecondCondActivated() {
        return secondCondActivated;
    }


    public Operator getSecondOp() {
        return secondOp;
    }


    public String getSecondValue() {
        return secondValue;
    }


    public void setFirstOp(Operator aFirstOp) {
        firstOp = aFirstOp;
    }


    /**
     * The text is parsed right away so matching never parses again. Text that is not a number
     * makes the BigDecimal constructor throw NumberFormatException. Null or empty text clears the
     * bound.
     */
    public void setFirstValue(String aFirstValue) {
        firstValue = aFirstValue;
        if (aFirstValue != null && aFirstValue.length() > 0 ) {
            bdFirstValue = new BigDecimal(aFirstValue);
        } else {
            bdFirstValue = null;
        }
    }


    public void setSecondCondActivated(boolean isSecondCondActivated) {
        secondCondActivated = isSecondCondActivated;
    }


    public void setSecondOp(Operator aSecondOp) {
        secondOp = aSecondOp;
    }


    public void setSecondValue(String newSecondValue) {
        secondValue = newSecondValue;
        if (newSecondValue != null && newSecondValue.length() > 0 ) {
            bdSecondValue = new BigDecimal(newSecondValue);
        } else {
            bdSecondValue = null;
        }
    }


    public Operator getConcatOp() {
        return concatOp;
    }


    public void setConcatOp(Operator aConcatOp) {
        concatOp = aConcatOp;
    }


    /**
     * After the default field restore, each bound is parsed again from its text when the stream
     * left it null.
     */
    private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        if ( bdFirstValue == null && firstValue != null && firstValue.length() > 0 ) {
            bdFirstValue = new BigDecimal(firstValue);
        }
        if ( bdSecondValue == null && secondValue != null && secondValue.length() > 0 ) {
            bdSecondValue = new BigDecimal(secondValue);
        }
        // With no second bound, the second condition is switched off so it cannot be reported as
        // active.
        if ( bdSecondValue == null ) {
            secondCondActivated = false;
        }
        int idx;
        // Each operator is replaced by the matching shared constant from its list, found through
        // the key-based equals. Operators not found in the list are kept as read.
        if ( firstOp != null ) {
            idx = Arrays.asList(Operator.getFirstCondOps()).indexOf(firstOp);
            if (   idx  >= 0 ) {
                firstOp = Operator.getFirstCondOps()[idx];
            }
        }
        if ( secondOp != null ) {
            idx = Arrays.asList(Operator.getSecondCondOps()).indexOf(secondOp);
            if ( idx >= 0 ) {
                secondOp = Operator.getSecondCondOps()[idx];
            }
        }
        if ( concatOp != null ) {
            idx = Arrays.asList(Operator.getConcatOps()).indexOf(concatOp);
            if ( idx >= 0 ) {
                concatOp = Operator.getConcatOps()[idx];
            }
        }
    }


	/**
	 * Example: first "> 0", second "<= 10", joined by AND. The value 5 gives true and true, so
	 * true; 12 gives true and false, so false. With OR, 12 gives true.
	 */
	public boolean match(BigDecimal value) {
		if (value == null || bdFirstValue == null) {
			return false;
		}
		boolean firstCond = firstOp.check(value, bdFirstValue);
		// The second condition counts only when it is active and its bound and both operators are
		// present. Otherwise the result is the first condition alone.
		if (secondCondActivated && bdSecondValue != null && secondOp != null && concatOp != null) {
			boolean secondCond = secondOp.check(value, bdSecondValue);
			if (concatOp.equals(Operator.AND)) {
				return firstCond && secondCond;
			}
			return firstCond || secondCond;
		} else {
			return firstCond;
		}
	}
	
    public boolean match(long value) {
        if ( bdFirstValue == null ) return false;
        // The value is compared as a BigDecimal, so a fractional bound such as "> 2.5" keeps its
        // fraction.
        boolean firstCond = firstOp.check(BigDecimal.valueOf(value), bdFirstValue);
        if ( !secondCondActivated || bdSecondValue == null || secondOp == null || concatOp == null ) {
            return firstCond;
        }
        boolean secondCond = secondOp.check(BigDecimal.valueOf(value), bdSecondValue);
        if(concatOp.equals(Operator.AND) ) {
            return firstCond && secondCond;
        } else {
            return firstCond || secondCond;
        }
    }


    /**
     * Compares in double precision after converting the bounds, so a bound with more digits than a
     * double holds is rounded first.
     */
    public boolean match(double value) {
        if ( bdFirstValue == null ) return false;
        boolean firstCond = firstOp.check(value, bdFirstValue.doubleValue());
        if ( !secondCondActivated || bdSecondValue == null || secondOp == null || concatOp == null ) {
            return firstCond;
        }
        boolean secondCond = secondOp.check(value, bdSecondValue.doubleValue());
        if(concatOp.equals(Operator.AND) ) {
            return firstCond && secondCond;
        } else {
            return firstCond || secondCond;
        }
	}

	
    /**
     * Whole-number text such as "42" goes through the long overload. Text such as "2.5" or "1e3"
     * fails that parse and is tried as a double. Anything else gives false.
     */
    public boolean match(String value) {
        if (value == null || bdFirstValue == null) {
            return false;
        }

        try {
            long l = Long.parseLong(value);

            return match(l);
        } catch(NumberFormatException e) {
            try {
                double d = Double.parseDouble(value);

                return match(d);
            } catch(NumberFormatException e2) {
                return false;
            }
        }
    }


    /**
     * Float widens to the double overload. Integer, Short and Byte widen to the long overload.
     * Null and any other type give false.
     */
    public boolean match(Object o) {
    	if (o instanceof BigDecimal) {
    		return match((BigDecimal) o);
    	} else if (o instanceof Double) {
            return match(((Double) o).doubleValue());
        } else if (o instanceof Float) {
            return match(((Float) o).floatValue());
        } else if (o instanceof Long) {
            return match(((Long) o).longValue());
        } else if (o instanceof Integer) {
            return match(((Integer) o).intValue());
        } else if (o instanceof Short) {
            return match(((Short) o).shortValue());
        } else if (o instanceof Byte) {
            return match(((Byte) o).byteValue());
        } else if (o instanceof String) {
            return match((String) o);
        }

        return false;
    }


    /**
     * Bounds are compared as text, so "5" and "5.0" make unequal intervals. The second operator,
     * value and join are compared only when the second condition is active.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof NumberInterval) ) {
            return false;
        }

        NumberInterval ni = (NumberInterval)obj;

        if (!firstValue.equals(ni.firstValue) ) {
            return false;
        }
        if (!firstOp.equals(ni.firstOp) ) {
            return false;
        }
        if ( secondCondActivated != ni.secondCondActivated ) return false;
        if ( secondCondActivated ) {
            if (!concatOp.equals(ni.concatOp) ) {
                return false;
            }
            if (!secondValue.equals(ni.secondValue) ) {
                return false;
            }
            if (!secondOp.equals(ni.secondOp) ) {
                return false;
            }
		}

        return true;
    }


    /**
     * A constant hash keeps hashCode consistent with equals, which ignores the second condition
     * whenever it is off.
     */
    public int hashCode() {
        return 0;
    }
}
