// Stand-in for com.onesignal.t3_2, a class name from a push-notification SDK's shrunk build that no
// registry serves. outcome/OutcomeStore names it as a parameter type; nothing calls a member of it.
package com.onesignal

class t3_2
