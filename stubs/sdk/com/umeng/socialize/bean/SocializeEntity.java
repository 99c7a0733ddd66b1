// Stand-in for the Umeng social SDK's SocializeEntity (the service a client callback reports on).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
