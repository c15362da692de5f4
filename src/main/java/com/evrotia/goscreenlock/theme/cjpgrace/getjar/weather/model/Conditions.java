/*
 * Alert record filled field by field through setters. It holds texts such as the title, body,
 * source and link, integer severity and priority, and start and end times kept as unparsed strings
 * rather than epoch values. The class has no getters, and unset fields stay null or 0.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.weather.model;

/**
 * 警报实体
 */
public final class Conditions {
	private  String title;			// 标题
	private  String subtitle;		// 子标题
	private  String body;				// 正文
	private  String source;			// 来源
	private  String link;					// 源头链接

	private  int severity;		// 严重性
	private  String startTime;	//开始时间
	private  String endTime;		//结束时间
	private  int priority;		// 优先级
	private  String area;			// 作用区域
	private int count;				//实体在聚合中的数量
	
	public void setTitle(String title){
		this.title=title;
	}
	public void setSubtitle(String subtitle){
		this.subtitle=subtitle;
	}
	public void setBody(String body){
		this.body=body;
	}

	public void setSource(String source){
		this.source=source;
	}
	public void setLink(String link){
		this.link=link;
	}
	public void setSeverity(int severity){
		this.severity=severity;
	}
	public void setStartTime(String startTime){
		this.startTime=startTime;
	}
	public void setEndTime(String endTime){
		this.endTime=endTime;
	}
	public void setPriority(int priority){
		this.priority=priority;
	}
	public void setArea(String area){
		this.area=area;
	}
	public void setCount(int count){
		this.count=count;
	}
	
}
