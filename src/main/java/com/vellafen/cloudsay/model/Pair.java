package com.vellafen.cloudsay.model;

/** 常见问题：问题与回答 */
public class Pair {

	private String first;
	private String second;

	public Pair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
