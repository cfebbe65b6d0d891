package com.dalviren.mathfunland

import androidx.navigation.NavHostController
import com.dalviren.mathfunland.vm.AppVM

lateinit var appVM: AppVM

lateinit var mNavController: NavHostController
