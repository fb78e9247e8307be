package com.calvevan.major.business.net.bean.account

/** The user's profile, as the server answers the user-info query. */
class UserInfo
