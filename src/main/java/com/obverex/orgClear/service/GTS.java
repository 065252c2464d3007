package com.obverex.orgClear.service;

public class GTS {
	
	/**
	 * Times 1000 American implied-vol solves and prints the mean nanoseconds per call. optionPrice
	 * is passed in the vol slot, which calType 'i' reads as the option price.
	 */
	public static void main(String[] args) {
		  char call_put = 'p';
		  char conType = 'i';
		  char underlyType = 's';
		
		  double stockPrice = 50;
		  double strikePrice = 50;
		  double optionPrice = 4.2824;
		  double tau = 0.4167;
		  double discoutnRate = 0.1;
		  double costOfCarry = 0.0;
		  
		  long b = System.nanoTime();
		  for(int i = 0; i < 1000; i++) {
			  AmericanOption.bsm(underlyType, conType, call_put, stockPrice, strikePrice, optionPrice, tau, discoutnRate, costOfCarry);			  
		  }
		  long e = System.nanoTime();
		  System.out.println((e-b)/1000);
	}

}
