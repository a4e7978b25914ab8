/*
 * Standalone entry point that only prints a greeting to standard output.
 */
package com.syrotro.necp.component.genentity.service;

public class App {
	public static void main(String[] args) {
		System.out.println("Hello World!");
	}
}
