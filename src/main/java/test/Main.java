/*
 * Prints a fixed string to standard output and ignores its arguments.
 */
package test;

public class Main {

    public static void main(String[] args) {
        System.out.println("233");
    }
}
