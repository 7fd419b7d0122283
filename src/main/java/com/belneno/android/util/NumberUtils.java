/*
 * Formats numbers for display with grouped thousands and no decimals, picks random values in a
 * range, and converts inches to feet and inches. Each formatting call builds a new DecimalFormat.
 * The random helpers share one Random instance.
 */
package com.belneno.android.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class NumberUtils {

    public static final char COMMA = ',';
    public static final char DOT = '.';
    public static final char SPACE = ' ';
    private static Random random = new Random();
    
    /**
     * The int form groups with commas and the long form with spaces: 1234567 becomes "1,234,567"
     * as an int but "1 234 567" as a long.
     */
    public static String formatNumber(int number) {
        return formatNumber(number, COMMA);
    }
    
    public static String formatNumber(long number) {
        return formatNumber(number, SPACE);
    }
    
    public static String formatNumber(int number, char separator){
        DecimalFormat decimalFormat = decimalFormat(separator);
        return decimalFormat.format(number);
    }
    
    public static String formatNumber(long number, char separator){
        DecimalFormat decimalFormat = decimalFormat(separator);
        return decimalFormat.format(number);
    }
    
    private static DecimalFormat decimalFormat(char separator){
        
        DecimalFormatSymbols sym =  DecimalFormatSymbols.getInstance();
        sym.setGroupingSeparator(separator);
        
        // Fraction digits are capped at 0 and at least one integer digit is kept, so 0 prints as
        // "0".
        DecimalFormat df = new DecimalFormat("###,###", sym);
        df.setMaximumFractionDigits(0);
        df.setMinimumIntegerDigits(1);
        df.setGroupingSize(3);
        return df;
    }

    /**
     * Rounds to a whole number with DecimalFormat's default HALF_EVEN mode, so 1234.6 gives
     * "1,235" and 2.5 gives "2". The separators are fixed to '.' and ',' whatever the device
     * locale.
     */
    public static String format(double input) {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(0);
        df.setMaximumFractionDigits(0);
        df.setMinimumIntegerDigits(1);
        df.setGroupingUsed(true);
        df.setGroupingSize(3);

        DecimalFormatSymbols sym =  DecimalFormatSymbols.getInstance();
        sym.setDecimalSeparator(DOT);
        sym.setGroupingSeparator(COMMA);

        df.setDecimalFormatSymbols(sym);

        return df.format(input);
    }

    /**
     * Double.valueOf throws NumberFormatException for non-numeric text and NullPointerException
     * for null.
     */
    public static String format(String input) {
        return format(Double.valueOf(input));
    }

    public static String format(Double input) {
        return format(input.doubleValue());
    }

    /**
     * The argument order is max first, then min, and both ends are included: max 10, min 5 gives
     * range 6 and values 5 to 10. Random.nextInt throws when max is below min.
     */
    public static int randomInt(int max, int min) {
        int range = (max - min) + 1;
        int randomNum = random.nextInt(range) + min;
        return randomNum;
    }

    /**
     * The result is formatted with format(double), so it is returned as a rounded, comma-grouped
     * whole number string.
     */
    public static String randomValue(double start, double end) {
        double rand = random.nextDouble();
        double result = start + (end - start) * rand;
        return format(result);
    }
    
    /**
     * Integer division and remainder split the value: 70 gives "5ft 10in", while a negative input
     * such as -14 gives "-1ft -2in".
     */
    public static String inchesToFeetAndInches(int inches) {
        int ft = inches / 12;
        int in = inches % 12;
        return ft + "ft "+in+"in";
    }
}
