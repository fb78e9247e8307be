package com.calvevan.major.base.fragment

import androidx.fragment.app.Fragment

/** Base of the fragments that build their own views. */
abstract class BaseFragment : Fragment()
