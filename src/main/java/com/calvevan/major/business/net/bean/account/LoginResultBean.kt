package com.calvevan.major.business.net.bean.account

/** The server's answer to a login. */
class LoginResultBean
