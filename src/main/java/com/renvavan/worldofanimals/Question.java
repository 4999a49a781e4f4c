/*
 * Holds one quiz item: question text, explanation, example, tip, five choices, the correct and
 * selected answers, image and sound names, a record type and an answered flag. Each setter stores
 * the value as given and each getter returns it, with no checks. The string fields stay null and
 * answered stays false until they are set.
 */
package com.renvavan.worldofanimals;

public class Question
{
	private String head;
	private String explanation;
	private String example;		
	private String choiceA;
	private String correctanswer;
	private String tip;
	private String imagename;
	private String soundname;
	private String choiceB;
	private String choiceC;
	private String choiceD;
	private String choiceE;
	private String recordtype;
	/**
	 * Independent of selectedanswer: setting an answer does not mark the question answered, and
	 * marking it answered sets no answer.
	 */
	private boolean answered;
	private String selectedanswer;	
	
	/**
	 * Nothing links head to the choices or to the correct answer, and any of them may be null.
	 */
	public void setHead(String head)
	{
		this.head=head;
	}
	public String getHead()
	{
		return this.head;
	}
	public void setExplanation(String explanation)
	{
		this.explanation=explanation;
	}
	public String getExplanation()
	{
		return this.explanation;
	}
	public void setExample(String example)
	{
		this.example=example;
	}
	public String getExample()
	{
		return this.example;
	}	
	public void setChoiceA(String choiceA)
	{
		this.choiceA=choiceA;
	}
	public String getChoiceA()
	{
		return this.choiceA;
	}
	public void setChoiceB(String choiceB)
	{
		this.choiceB=choiceB;
	}
	public String getChoiceB()
	{
		return this.choiceB;
	}		
	public void setChoiceC(String choiceC)
	{
		this.choiceC=choiceC;
	}
	public String getChoiceC()
	{
		return this.choiceC;
	}
	public void setChoiceD(String choiceD)
	{
		this.choiceD=choiceD;
	}
	public String getChoiceD()
	{
		return this.choiceD;
	}
	public void setChoiceE(String choiceE)
	{
		this.choiceE=choiceE;
	}
	public String getChoiceE()
	{
		return this.choiceE;
	}
	/**
	 * recordtype is only stored and returned here; its values come entirely from the caller.
	 */
	public void setRecordType(String recordtype)
	{
		this.recordtype=recordtype;
	}
	public String getRecordType()
	{
		return this.recordtype;
	}	
	public void setAnswered(boolean state)
	{
		this.answered=state;
	}
	public boolean getAnswered()
	{
		return this.answered;
	}	
	public void setCorrectanswer(String correctanswer)
	{
		this.correctanswer=correctanswer;
	}
	public String getCorrectanswer()
	{
		return this.correctanswer;
	}	
	public void setTip(String tip)
	{
		this.tip=tip;
	}
	public String getTip()
	{
		return this.tip;
	}	
	public void setImageName(String imagename)
	{
		this.imagename=imagename;
	}
	public String getImageName()
	{
		return this.imagename;
	}	
	public void setSoundName(String soundname)
	{
		this.soundname=soundname;
	}
	public String getSoundName()
	{
		return this.soundname;
	}	
	public void setSelectedanswer(String selectedanswer)
	{
		this.selectedanswer=selectedanswer;
	}
	public String getSelectedanswer()
	{
		return this.selectedanswer;
	}	
}
