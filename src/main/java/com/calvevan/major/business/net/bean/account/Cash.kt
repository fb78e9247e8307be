package com.calvevan.major.business.net.bean.account

/** The user's earnings, as the server answers the cash query. */
class Cash
