package com.calvevan.major.module.dialog.winningdialog

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvevan.major.R
import unnamed.StringDecoder

/** The winning dialog: a dialog-styled screen with its title and a button that closes it. */
open class GeneralWinningDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_general_winning)
        intent.getStringExtra(StringDecoder.decode(""))?.let { findViewById<TextView>(R.id.tv_winning_title)!!.text = it }
        findViewById<TextView>(R.id.tv_winning_close)!!.setOnClickListener { finish() }
    }
}
