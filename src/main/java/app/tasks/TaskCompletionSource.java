/*
 * Producer side of one CompletableTask: code that owns the source completes it through the set and
 * trySet methods, while getTask returns that task for consumers to observe.
 */
package app.tasks;

import app.tasks.Task;

public class TaskCompletionSource {
    private final CompletableTask task = new CompletableTask();
    
    public boolean trySetResult(Object result){
        return task.trySetResult(result);
    }
    
    public void setResult(Object result){
        task.setResult(result);
    }
    
    public void setException(Exception exception){
        task.setException(exception);
    }
    
    public Task getTask(){
        return task;
    }
    
    public boolean trySetException(Exception exception){
        return task.trySetException(exception);
    }
}
