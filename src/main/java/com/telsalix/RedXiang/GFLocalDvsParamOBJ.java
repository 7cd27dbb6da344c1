package com.telsalix.RedXiang;

/**
 * The model a camera reported, kept by UID.
 */
public class GFLocalDvsParamOBJ {
	public String DvsUID;
	public String DvsModel;

	public GFLocalDvsParamOBJ(String uid, String model) {
		DvsUID = uid;
		DvsModel = model;
	}
}
