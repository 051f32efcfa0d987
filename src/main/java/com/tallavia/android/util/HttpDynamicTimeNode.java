/*
 * Lazily created single instance holding API path fragments; isDynamicTime reports whether a
 * request path contains any of them.
 */
package com.tallavia.android.util;

import java.util.ArrayList;
import java.util.List;

public class HttpDynamicTimeNode {
	private List<String> nodeList;
	private static HttpDynamicTimeNode instace;
	
	
	private HttpDynamicTimeNode(){
		nodeList=new ArrayList<String>();
		nodeList.add("/api/u/v1/user/app/getAdvertData"); 
	}
	
	public static HttpDynamicTimeNode getInstace(){
		if(instace==null){
			instace=new HttpDynamicTimeNode();
		}
		return instace;
	}
	
	/**
	 * 当前接口是否需要进行时间戳
	 */
	public boolean isDynamicTime(String node){
		if(NullUtils.isEmpty(node)){
			return false;
		}
		// Uses substring matching, so a full URL that contains a listed path also matches. An
		// empty node gives false.
		for(String temp:nodeList){
			if(node.contains(temp)){
				return true;
			}
		}
		return false;
	}
}
