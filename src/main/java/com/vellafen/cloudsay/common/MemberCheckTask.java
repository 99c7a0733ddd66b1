package com.vellafen.cloudsay.common;

/**
 * 关注：参数同ResultNotifyTask，成功时发送 what 2
 */
public class MemberCheckTask extends ResultNotifyTask
{
	public MemberCheckTask()
	{
		successWhat = 2;
	}
}
