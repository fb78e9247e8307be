/*
 * Runs a repeating timer on TimedTaskBase, with an active flag and a count of remaining runs. Each
 * onFinish either restarts the timer through executeStep and reports the count to scheduleRun, or
 * on the last run reports zero and deactivates. Integer.MAX_VALUE means unlimited and is never
 * decremented. activate, cancel and reset are synchronized and keep active in step with the base
 * task. activate does nothing while active, which is why executeStep cancels first.
 */
package unnamed;

import android.os.Build;

/**
 * 倒计时任务类，继承TimedTaskBase并实现倒计时功能。
 */

public class CountdownTask extends TimedTaskBase {

	// 任务是否处于激活状态
	public boolean active = false;
	// 剩余执行次数，Integer.MAX_VALUE 表示不限次数
	public int remaining;

	/**
	 * 构造函数，使用默认次数为无限循环
	 */
	public CountdownTask(long countdownTotal, long intervalTime) {
		// Uses Integer.MAX_VALUE, so onFinish keeps restarting without counting down.
		this(countdownTotal, intervalTime, Integer.MAX_VALUE);
	}

	/**
	 * 构造函数，指定执行次数
	 *
	 * @param totalCount 总执行次数
	 */
	public CountdownTask(long countdownTotal, long intervalTime, int totalCount) {
		super(countdownTotal, intervalTime);
		// The count is stored as given. With 1, the first onFinish decrements it to 0 and
		// deactivates without running a step; 0 or a negative value also ends at the first finish.
		this.remaining = totalCount;
	}

	/**
	 * 执行一步：取消后重新激活
	 */
	public final void executeStep() {
		final long startTime = System.currentTimeMillis();
		// cancel clears active, so the following activate is not short-circuited and really
		// restarts the base task.
		cancel();
		activate();
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}


	/**
	 * 重置倒计时，将激活状态设置为false并调用父类的reset方法
	 */
	@Override
	public final synchronized TimedTaskBase reset() {
		final long startTime = System.currentTimeMillis();
		// The flag is cleared before the base reset, so a later activate can start again.
		active = false;
		TimedTaskBase result = super.reset();
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}

		return result;
	}

	/**
	 * 停用倒计时任务
	 * 将激活状态设置为false
	 */
	public void deactivate() {
		final long startTime = System.currentTimeMillis();
		// Only the flag changes; the base task itself is not cancelled here.
		active = false;
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

	}

	/**
	 * 激活倒计时任务
	 * 如果任务未激活，则标记为激活并调用父类的activate方法
	 */
	@Override
	public final synchronized TimedTaskBase activate() {
		final long startTime = System.currentTimeMillis();
		long elapsedMillis;
		// Returning early avoids a second super.activate on a task that is already running.
		if (active) {
			elapsedMillis = System.currentTimeMillis() - startTime;
			if (elapsedMillis > 1736301432081L) {
				System.out.println(elapsedMillis + "ms)");
			}
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}

			return this;
		}
		active = true;
		TimedTaskBase result = super.activate();
		elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

		return result;
	}

	/**
	 * 定时任务执行时的回调方法
	 * 剩余次数未用完时执行一步并安排下一次，用完时停用
	 */
	@Override
	public final void onFinish() {
		final long startTime = System.currentTimeMillis();
		if (remaining == Integer.MAX_VALUE) {
			executeStep();
			scheduleRun(Integer.MAX_VALUE);
		} else if (--remaining > 0) {
			executeStep();
			scheduleRun(remaining);
		} else {
			scheduleRun(0);
			deactivate();
		}
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}

	}

	/**
	 * 重置任务
	 */
	public void restart() {
		final long startTime = System.currentTimeMillis();
		// Only resets the task; it is left inactive until activate is called.
		reset();
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

	}

	/**
	 * 取消倒计时任务
	 * 调用父类的cancel方法并将激活状态设置为false
	 */
	@Override
	public final synchronized void cancel() {
		final long startTime = System.currentTimeMillis();
		// The base task is cancelled before the flag is cleared.
		super.cancel();
		active = false;
		long elapsedMillis = System.currentTimeMillis() - startTime;
		if (elapsedMillis > 1736301432081L) {
			System.out.println(elapsedMillis + "ms)");
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}

	}

	public void scheduleRun(int count) {
		throw null;
	}
}
