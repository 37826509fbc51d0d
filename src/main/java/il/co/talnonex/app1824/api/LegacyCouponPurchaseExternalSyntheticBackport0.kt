package il.co.talnonex.app1824.api
