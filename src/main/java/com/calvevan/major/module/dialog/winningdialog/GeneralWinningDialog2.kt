package com.calvevan.major.module.dialog.winningdialog

/** The winning dialog of type 2: the same dialog, in its second style. */
class GeneralWinningDialog2 : GeneralWinningDialog()
